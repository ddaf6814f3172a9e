/*
 * A factory that returns a new CallbackRunnable from its no-argument constructor on each call.
 */
package org.cylebex.cagtv.search

import app.playlist.ui2.CallbackRunnable

object VideoSearchFragmentMRunnableClosure2 : () -> CallbackRunnable by (::CallbackRunnable)
