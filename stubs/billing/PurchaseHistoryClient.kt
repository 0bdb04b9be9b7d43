// Stand-in for the Facebook SDK's in-app purchase history client (not rebuilt).
package billing

class PurchaseHistoryClient {
    val purchaseSkus = mutableSetOf<String>()

    fun querySkuDetails(skus: ArrayList<String>, then: Runnable) {}
}
