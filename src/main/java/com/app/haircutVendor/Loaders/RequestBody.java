/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.app.haircutVendor.Loaders;

class RequestBody {
}
