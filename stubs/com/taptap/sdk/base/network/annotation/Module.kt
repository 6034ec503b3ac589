// Stand-in for the SDK core network layer's module annotation: the REST client sends it along.
package com.taptap.sdk.base.network.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Module(val name: String, val version: String)
