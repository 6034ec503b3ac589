// Stand-in for the relation module's implementation: records each request in order.
package com.taptap.sdk.relation.api

import java.util.concurrent.CopyOnWriteArrayList

class RelationServiceStub : RelationService {
    val requests: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    override fun chatFriend(userId: String) {
        requests += "chat" to userId
    }

    override fun inviteGame(userId: String) {
        requests += "invite" to userId
    }
}
