package app.utils

import app.locale.LocaleHelper

typealias LanguageUtils = LocaleHelper
