package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.types.DraneTecLocationWithDeviation

/**
 * Maps a location with deviation to its public type; the conversion itself lives in
 * toDraneTec_LocationWithDeviation.
 */
internal object ToDraneTecLocationWithDeviation : (DraneTecLocationWithDeviation) -> DraneTec.LocationWithDeviation {
    override operator fun invoke(locationWithDeviation: DraneTecLocationWithDeviation): DraneTec.LocationWithDeviation = com.dranetec.sdk.android.toDraneTec_LocationWithDeviation(locationWithDeviation)
}
