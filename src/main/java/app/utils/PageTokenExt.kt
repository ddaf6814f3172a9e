package app.utils

fun String.isNotBinaryFlag(): Boolean = isNotEmpty() && this != "1"
