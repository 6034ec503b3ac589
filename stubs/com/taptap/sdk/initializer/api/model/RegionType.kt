// Stand-in for the SDK core's region setting.
package com.taptap.sdk.initializer.api.model

enum class RegionType {
    CN,
    GLOBAL,
}
