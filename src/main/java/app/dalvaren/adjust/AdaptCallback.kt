package app.dalvaren.adjust

typealias AdaptCallback = ViewAdapt
