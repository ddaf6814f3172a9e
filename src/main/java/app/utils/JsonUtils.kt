package app.utils

typealias JsonUtils = VideoListConverter
