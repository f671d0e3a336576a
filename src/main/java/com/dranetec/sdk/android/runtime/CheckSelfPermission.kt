/*
 * Exposes a permission check as a value of type (String) -> Result<Int, AndroidError>, forwarding
 * the permission string unchanged to the api package's checkSelfPermission.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError

object CheckSelfPermission: (String) -> Result<Int, AndroidError> {
    override operator fun invoke(
        permission: String,
    ) = com.dranetec.sdk.android.api.checkSelfPermission(
        permission
    )
}
