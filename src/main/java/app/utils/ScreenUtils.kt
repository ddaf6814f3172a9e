package app.utils

typealias ScreenUtils = AppUtils
