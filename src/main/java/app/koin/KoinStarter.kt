/*
 * Creates the application object and registers it before applying appDeclaration, so a repeated
 * call throws before its declaration runs; then calls c.
 */
package app.koin

import app.di.b_2

fun startKoin(appDeclaration: b_2.() -> Unit): b_2 {
    val koin = b_2.c.a()
    KoinHolder.start(koin)
    appDeclaration(koin)
    koin.c()
    return koin
}
