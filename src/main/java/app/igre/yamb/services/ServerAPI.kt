package app.igre.yamb.services

/**
 * Hosts are given as host or host:port, with no scheme.
 */
const val ipServer = "yamb.example"
const val ipLocal = "10.0.2.2:3000"
const val ipWork = "10.0.21.221:3000"
const val ipHome = "192.168.0.177:3000"

fun ipCurrent(): String {

    return ipServer
}
