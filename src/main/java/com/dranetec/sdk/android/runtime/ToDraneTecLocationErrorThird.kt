package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.types.DraneTecLocationError

/**
 * Same conversion as ToDraneTecLocationError, kept as a separate object with identical
 * behaviour.
 */
internal object ToDraneTecLocationErrorThird : (DraneTecLocationError) -> DraneTec.LocationError {
    override operator fun invoke(error: DraneTecLocationError): DraneTec.LocationError = com.dranetec.sdk.android.toDraneTec_LocationError(error)
}
