// Stand-in for the SDK core's game-device id service.
package com.taptap.sdk.common.services

import com.taptap.sdk.servicemanager.ServiceManager

interface GidService : ServiceManager.Service {
    fun getGid(): String?

    fun getTdid(): String?
}
