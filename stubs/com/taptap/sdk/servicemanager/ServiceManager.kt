// Stand-in for the SDK core's service registry: the host registers what each
// Sdk_*_ServiceFactory.provide() gives, and getService makes the first implementation once.
package com.taptap.sdk.servicemanager

import java.util.concurrent.ConcurrentHashMap

object ServiceManager {
    interface Service

    private val implementations = ConcurrentHashMap<Class<out Service>, Set<Class<out Service>>>()
    private val instances = ConcurrentHashMap<Class<out Service>, Service>()

    fun register(provided: Map<Class<out Service>, Set<Class<out Service>>>) {
        provided.forEach { (service, classes) -> implementations.merge(service, classes) { old, new -> old + new } }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Service> getService(service: Class<T>): T? = instances.getOrPut(service) {
        implementations[service]?.firstOrNull()?.getDeclaredConstructor()?.newInstance() ?: return null
    } as T
}
