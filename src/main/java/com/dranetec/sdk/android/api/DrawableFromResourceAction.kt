/*
 * Wraps a context and resource id as a no-argument function, so the drawable lookup can be
 * deferred and invoked later, possibly yielding null.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import android.graphics.drawable.Drawable
import com.fullstory.FS

/**
 * Returns [Drawable] by resourceId, loaded through FullStory's [FS.Resources_getDrawable]
 */
private class DrawableFromResourceAction(
    private val context: Context,
    private val resourceId: Int
) : () -> Drawable? {
    override fun invoke(): Drawable? =
        FS.Resources_getDrawable(context, resourceId)
}
