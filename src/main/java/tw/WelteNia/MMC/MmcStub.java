/*
 * Declares another empty final class, holding no fields or methods.
 */
package tw.WelteNia.MMC;

public final class MmcStub {
}
