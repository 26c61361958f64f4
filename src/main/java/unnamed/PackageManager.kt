/*
 * Supported package managers, each holding the command name that starts its process.
 */
package unnamed

enum class PackageManager(val executable: String) {
    NPM("npm"), PNPM("pnpm"), YARN("yarn")
}
