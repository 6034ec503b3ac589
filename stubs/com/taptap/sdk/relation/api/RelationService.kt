// Stand-in for the relation module's service: chat with a friend and invite a friend to the game.
package com.taptap.sdk.relation.api

import com.taptap.sdk.servicemanager.ServiceManager

interface RelationService : ServiceManager.Service {
    fun chatFriend(userId: String)

    fun inviteGame(userId: String)
}
