package app.config

typealias HostConfig = ApiConfig
