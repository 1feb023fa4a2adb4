// Stand-in: Firebase's Kotlin entry point, which the products' extensions (messaging) hang on.
package com.google.firebase.ktx

object Firebase
