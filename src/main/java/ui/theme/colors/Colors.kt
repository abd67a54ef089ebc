package ui.theme.colors

import androidx.compose.ui.graphics.Color

// The palette's colours that the status badges use.
val BLUE_100 = Color(0xFF2680C2)
val GREY = Color(0xFF616E7C)
val GREY_50 = Color(0xFFE4E7EB)
val RED_100 = Color(0xFFCF1124)
val RED_50 = Color(0xFFFFE3E3)
