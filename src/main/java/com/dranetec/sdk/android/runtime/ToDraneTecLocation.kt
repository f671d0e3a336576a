package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.types.DraneTecLocation

/**
 * Maps the internal location type to the public DraneTec.Location via toDraneTec_Location.
 */
internal object ToDraneTecLocation : (DraneTecLocation) -> DraneTec.Location {
    override operator fun invoke(location: DraneTecLocation): DraneTec.Location = com.dranetec.sdk.android.toDraneTec_Location(location)
}
