/*
 * Builds a public DraneTec.Location directly from a DraneTecLocation by unwrapping its latitude
 * and longitude values, passed in that order.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.types.DraneTecLocation

internal object ToLocationFromDraneTecLocation : (DraneTecLocation) -> DraneTec.Location {
    override operator fun invoke(location: DraneTecLocation): DraneTec.Location = DraneTec.Location(location.latitude.value, location.longitude.value)
}
