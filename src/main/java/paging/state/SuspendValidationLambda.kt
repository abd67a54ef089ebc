/*
 * One suspending two-argument function whose case is fixed at construction by caseIndex.
 * invokeSuspendBody carries each case's extra input, and arguments must have the types the chosen
 * case casts them to, or ClassCastException follows.
 */
package paging.state

import app.database.RealmProvider
import app.messaging.state.CombineResult
import app.messaging.state.MessagingDependencies
import com.calvavex.clients.model.messaging.MessagingProfile
import com.calvavex.clients.model.messaging.MessagingUser
import com.stripe.android.ui.core.R
import io.realm.kotlin.notifications.ObjectChange
import io.realm.kotlin.notifications.ResultsChange

/**
 * Suspending transform of two values, selected by [caseIndex]:
 * 0 picks the preferred of two [StateHolder]s, 1 validates a card number,
 * 2 validates a CVC, 3 checks a minimum length and 4 builds a [CombineResult].
 */
internal class SuspendValidationLambda(private val invokeSuspendBody: Any, private val caseIndex: Int) :
	suspend (Any?, Any?) -> Any? {
	
	override suspend fun invoke(p1: Any?, p2: Any?): Any? {
		when (caseIndex) {
			0 -> {
				val previous = p1 as StateHolder
				val current = p2 as StateHolder
				val loadType = invokeSuspendBody as LoadType
				
				// A higher generation wins outright, a lower one keeps the previous holder, and
				// only on equal generations does shouldPrioritize compare the states; generations
				// 2 and 3 pick the current holder unchecked.
				val newer =
					if (current.generation > previous.generation) true
					else current.generation >= previous.generation &&
						PagingResult.shouldPrioritize(current.state, previous.state, loadType)
				
				return if (newer) current else previous
			}
			
			1 -> {
				val cardBrand = p1 as Ff.m_2
				val comparableText = p2 as String
				
				val length = (invokeSuspendBody as Tg.u0_2).d0.f?.b ?: cardBrand.k(comparableText)
				
				// Luhn checksum, doubling every second digit counted from the right
				val isLuhnChecked = run {
					var sum = 0
					var alternate = false
					for (i in comparableText.length - 1 downTo 0) {
						val c = comparableText[i]
						if (!c.isDigit()) {
							// Any non-digit, spaces included, fails the checksum.
							return@run false
						}
						var digitValue = Character.getNumericValue(c)
						if (alternate) digitValue *= 2
						alternate = !alternate
						
						// A doubled 8 gives 16, which becomes 7, the sum of its digits.
						if (digitValue > 9) digitValue -= 9
						sum += digitValue
					}
					// For 79927398713 the sum is 70, so it passes.
					sum % 10 == 0
				}
				
				val isCardBrandKnown = cardBrand.k(comparableText) != -1
				
				// The first matching branch decides, so too short for a known brand wins over a
				// failed checksum, and a known brand longer than expected falls through to the
				// last branch.
				return if (comparableText.isBlank()) {
					ch.h1_2.c
				} else if (cardBrand === Ff.m_2.Unknown) {
					ch.j1_2(R.string.invalid_card_number, null)
				} else if (isCardBrandKnown && comparableText.length < length) {
					ch.i1_2(R.string.invalid_card_number)
				} else if (!isLuhnChecked) {
					ch.j1_2(R.string.invalid_card_number, null)
				} else if (isCardBrandKnown && comparableText.length == length) {
					ch.l1_2.b
				} else {
					ch.j1_2(R.string.invalid_card_number, null)
				}
			}
			
			2 -> {
				val cardBrand = p1 as Ff.m_2
				val cvcValue = p2 as String
				
				val maxCvcLength = cardBrand.j()
				val spaceLength = cardBrand.j()
				val isMaxLength = spaceLength != -1
				
				if (cvcValue.isEmpty()) {
					return ch.h1_2.c
				}
				// For the unknown brand only an exact length match is accepted; when cardBrand.j()
				// returns -1, every later length check is skipped and the last branch is taken.
				return if (cardBrand === Ff.m_2.Unknown) {
					if (cvcValue.length != maxCvcLength) ch.l1_2.c else ch.l1_2.b
				} else if (isMaxLength && cvcValue.length < maxCvcLength) {
					ch.i1_2(R.string.invalid_cvc)
				} else if (isMaxLength && cvcValue.length > maxCvcLength) {
					ch.j1_2(R.string.invalid_cvc, null)
				} else if (isMaxLength && cvcValue.length == maxCvcLength) {
					ch.l1_2.b
				} else {
					ch.j1_2(R.string.invalid_cvc, null)
				}
			}
			
			3 -> {
				val s = p1 as String
				val minLength = (p2 as Int?) ?: 0
				// A null minLength counts as 0, so any text passes; "ab" against 3 fails unless
				// the b flag is set.
				return if (s.length < minLength && !(invokeSuspendBody as ch.f0_2).b) {
					false
				} else {
					true
				}
			}
			
			else -> {
				// Any caseIndex above 3 also lands here; messages and users are read afresh on
				// every call.
				val profiles = p1 as ResultsChange<*>
				val messages = p2 as ObjectChange<*>
				val dependencies = invokeSuspendBody as MessagingDependencies
				
				val results = dependencies.messageAccessor.findAll()
				val users =
					(dependencies.userAccessor.transactionProvider.instance as RealmProvider).realm()
						.query(MessagingUser::class).find()
				
				return CombineResult(messages.obj as MessagingProfile?, results, users, profiles.list)
			}
		}
	}
}
