/*
 * Request body holding only the email address for a password reset.
 */
package com.galtezo.troi.data.exchangemodel

class ResetPasswordRequest(
    val email: String
)
