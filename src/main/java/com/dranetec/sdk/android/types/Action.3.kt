package com.dranetec.sdk.android.types

/**
 * Closed set of requests, so a `when` over an Action can be exhaustive. Every variant carries an
 * ExternalCallId. Constructors are internal, so only this module can build them.
 */
sealed class Action: HTPrintable {

    data class CancelSubscriptionToErrors internal constructor(val externalCallId: ExternalCallId, val callbackId: CallbackId): Action()
    data class AddGeotagDeprecated internal constructor(val externalCallId: ExternalCallId, val hTMapHTStringHTJson: HTMap<HTString, HTJson>): Action()

    data class AddGeotagExpectedLocationDeprecated internal constructor(val externalCallId: ExternalCallId, val hTMapHTStringHTJson: HTMap<HTString, HTJson>, val draneTecLocation: DraneTecLocation): Action()

    data class AddGeotag internal constructor(val externalCallId: ExternalCallId, val hTString: HTString, val orderStatus: OrderStatus, val hTMapHTStringHTJson: HTMap<HTString, HTJson>): Action()

    /**
     * Same fields as AddGeotag plus a DraneTecLocation, which is the only difference between the
     * two.
     */
    data class AddGeotagExpectedLocation internal constructor(val externalCallId: ExternalCallId, val hTString: HTString, val orderStatus: OrderStatus, val hTMapHTStringHTJson: HTMap<HTString, HTJson>, val draneTecLocation: DraneTecLocation): Action()

    /**
     * Carries a CallbackId, like CancelSubscriptionToErrors.
     */
    data class CancelLocate internal constructor(val externalCallId: ExternalCallId, val callbackId: CallbackId): Action()
}
