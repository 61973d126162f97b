/* Stand-in (stubs/) for Amplify core's marker of its internal API (not served). */
package com.amplifyframework.annotations

annotation class InternalAmplifyApi
