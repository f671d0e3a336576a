/*
 * Unwraps an HTBoolean into a plain Kotlin Boolean through its value.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.HTBoolean

internal object UnboxHTBoolean : (HTBoolean) -> Boolean {
    override operator fun invoke(boolean: HTBoolean): Boolean = boolean.value
}
