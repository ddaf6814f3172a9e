package app.livechat

import android.view.View

class ViewTarget(view: View)
