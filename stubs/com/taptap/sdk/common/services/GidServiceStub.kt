// Stand-in for the game-device id service's implementation: ids made once per install and kept.
package com.taptap.sdk.common.services

import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil

class GidServiceStub : GidService {
    override fun getGid(): String = TapIdentifierUtil.storedId(TapTapKit.context, "gid")

    override fun getTdid(): String = TapIdentifierUtil.storedId(TapTapKit.context, "tdid")
}
