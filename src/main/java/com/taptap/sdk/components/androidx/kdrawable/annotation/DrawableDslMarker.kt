/*
 * Keeps nested drawable DSL lambdas from implicitly calling an outer builder's receiver.
 */
package com.taptap.sdk.components.androidx.kdrawable.annotation

@DslMarker
annotation class DrawableDslMarker
