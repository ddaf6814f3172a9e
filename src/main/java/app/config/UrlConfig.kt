package app.config

typealias UrlConfig = ApiConfig
