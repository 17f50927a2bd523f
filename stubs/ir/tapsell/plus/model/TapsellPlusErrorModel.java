// Stand-in for the Tapsell Plus ad SDK, which is not served: a show that failed.
package ir.tapsell.plus.model;

public class TapsellPlusErrorModel {
}
