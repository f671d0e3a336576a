/*
 * Reads a Float manifest metadata value by passing the HTString key unchanged to the api.appdata
 * function of the same name. The result is a GetManifestMetadataValueResponse typed to HTFloat, or
 * an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.GetManifestMetadataValueResponse
import com.dranetec.sdk.android.types.HTFloat
import com.dranetec.sdk.android.types.HTString

object GetManifestMetadataValueFloat: (HTString) -> Result<GetManifestMetadataValueResponse<HTFloat>, AndroidError> {
    override operator fun invoke(
        key: HTString,
    ) = com.dranetec.sdk.android.api.appdata.getManifestMetadataValueFloat(
        key
    )
}
