/*
 * Each call returns a new ArrayObjectAdapter backed by a CardPresenter.
 */
package org.cylebex.cagtv.search

import androidx.leanback.widget.ArrayObjectAdapter

object VideoSearchFragmentMDataAdapterClosure2 : () -> ArrayObjectAdapter by ({ ArrayObjectAdapter(CardPresenter(2131296810)) })
