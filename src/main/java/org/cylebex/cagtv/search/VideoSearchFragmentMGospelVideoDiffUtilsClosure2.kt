/*
 * A no-argument factory that builds a fresh GospelVideoDiffUtils on every call.
 */
package org.cylebex.cagtv.search

import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils

object VideoSearchFragmentMGospelVideoDiffUtilsClosure2 : () -> GospelVideoDiffUtils by(::GospelVideoDiffUtils)
