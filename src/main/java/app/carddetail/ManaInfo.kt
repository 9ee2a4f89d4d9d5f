/*
 * Pairs a numeric amount with a colorless amount kept as text.
 */
package app.carddetail

class ManaInfo(val amount: Int, val amountOfColorless: String)
