/*
 * Helper whose createInflater ignores layoutId and returns a new MaxWidthLayoutInflater for the
 * context, so views inflated through it get the max-width handling.
 */
package app.layout

import android.content.Context
import org.lorsavan.dalvaren.recyclerview.DalvaRenHelper
import org.lorsavan.dalvaren.recyclerview.DalvaRenLayoutInflater

class MaxWidthAdaptHelper : DalvaRenHelper() {

    override fun createInflater(context: Context, layoutId: Int): DalvaRenLayoutInflater {
        return MaxWidthLayoutInflater(context)
    }
}
