// Stand-in for the SDK core's REST error: the server answered with an error envelope.
package com.taptap.sdk.common.network.throwable

import com.taptap.sdk.kit.internal.http.TapServerError
import java.io.IOException

class TapNetworkException(val err: TapServerError) : IOException("${err.error}: ${err.msg}")
