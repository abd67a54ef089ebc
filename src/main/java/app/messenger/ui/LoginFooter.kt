/*
 * Builds the login footer with tappable privacy and terms links and resolves taps on it.
 * LoginFooter renders the text, keeps its layout in state and installs detectLoginFooterTaps. That
 * handler turns a tap into a character index and calls onLinkClick once per link, which looks for
 * the annotations that appendLink placed around each label.
 */
package app.messenger.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.notifications.AppHelper
import app.ui.colors.LinkColor
import app.ui.typography.FooterTextStyle
import com.calvavex.clients.R

public object LoginFooter {
  /** Runs [function] when the character at [offset] carries the annotation of [type]. */
  @JvmStatic
  public fun onLinkClick(
    text: AnnotatedString,
    type: LegalLink,
    offset: Int,
    function: () -> Unit,
  ): Unit {
    // Querying the range offset..offset returns the annotations that cover that one character;
    // tags are compared case-sensitively and only the first match counts, so function runs at most
    // once.
    val annotation = text.getStringAnnotations(offset, offset)
      .firstOrNull { it.tag.equals(type.tag, ignoreCase = false) }
    if (annotation != null) {
      function()
    }
  }

  @JvmStatic
  public fun appendLink(
    builder: AnnotatedString.Builder,
    type: LegalLink,
    annotation: String,
    label: String,
  ): Unit {
    // The annotation and the style both cover exactly the label, and pop closes the annotation so
    // text appended later cannot be clicked.
    builder.pushStringAnnotation(type.tag, annotation)
    builder.withStyle(
      SpanStyle(
        color = LinkColor,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
      )
    ) {
      append(label)
    }
    builder.pop()
  }

  @Composable
  public fun LoginFooter(actionListener: AppHelper) {
    val footer = stringResource(R.string.login_footer)
    val privacyLink = stringResource(R.string.login_footer_link_privacy)
    val termsLink = stringResource(R.string.login_footer_link_terms)
    // The footer text is split around the two link labels, which are appended back as annotated links.
    val annotatedText = remember {
      buildAnnotatedString {
        // Example: splitting "Read our Privacy and Terms." around "Privacy" and "Terms" gives
        // "Read our ", " and ", "."; the privacy link follows part 0, the terms link follows part
        // 1, and part 2 ends the text.
        footer.split(privacyLink, termsLink).forEachIndexed { index, part ->
          append(part)
          when (index) {
            0 -> appendLink(this, LegalLink.PRIVACY, "privacy_policy", privacyLink)
            1 -> appendLink(this, LegalLink.TERMS, "terms_of_service", termsLink)
          }
        }
      }
    }
    // Null until onTextLayout first runs; the tap handler reads it through the state, so it sees
    // the latest layout.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    Box(modifier = Modifier.fillMaxSize()) {
      Text(
        text = annotatedText,
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .padding(horizontal = 30.dp)
          .padding(bottom = 28.dp)
          .pointerInput(Unit) {
            detectLoginFooterTaps(layoutResult, annotatedText, actionListener)
          },
        textAlign = TextAlign.Center,
        onTextLayout = { layoutResult.value = it },
        style = FooterTextStyle,
      )
    }
  }
}
