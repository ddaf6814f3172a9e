/*
 * Wraps a single VideoBean result, which is null until it is set.
 */
package org.cylebex.arch.model

data class VideoSingleModel(var result: VideoBean? = null)
