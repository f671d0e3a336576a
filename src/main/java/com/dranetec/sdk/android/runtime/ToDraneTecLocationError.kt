package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.types.DraneTecLocationError

/**
 * Maps the internal location error to the public DraneTec.LocationError via
 * toDraneTec_LocationError.
 */
internal object ToDraneTecLocationError : (DraneTecLocationError) -> DraneTec.LocationError {
    override operator fun invoke(error: DraneTecLocationError): DraneTec.LocationError = com.dranetec.sdk.android.toDraneTec_LocationError(error)
}
