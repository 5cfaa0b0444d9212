/*
 * Exception with no message or cause that carries no data.
 */
package com.galtezo.troi.data.model

class NoProjectsException: Exception()
