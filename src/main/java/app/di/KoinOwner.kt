/*
 * Implementers get a default koin read from KoinHolder.get() on every access.
 */
package app.di

import app.koin.KoinHolder

interface KoinOwner {
    val koin: KoinContext
        get() = KoinHolder.get().koin
}
