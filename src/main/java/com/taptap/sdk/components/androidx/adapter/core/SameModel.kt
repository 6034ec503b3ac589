package com.taptap.sdk.components.androidx.adapter.core

/**
 * A model that DiffUtil can follow: two models with the same uniqueId are the same item.
 */
interface SameModel {
    /**
     * Must stay the same across updates; a changed id makes DiffUtil see a removal and an
     * insertion.
     */
    val uniqueId: String
}
