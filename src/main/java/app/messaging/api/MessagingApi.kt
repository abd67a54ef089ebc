package app.messaging.api

import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.model.Message
import com.calvavex.messaging.common.model.Profile
import com.calvavex.messaging.common.model.User
import moe.banana.jsonapi2.Document
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Paths are relative to the messaging base URL built in MessagingApiProvider. List endpoints
 * return raw JSON:API Documents, which callers convert to typed array documents.
 */
interface MessagingApi {

    //Posts a new message to a specific conversation.
    @POST("conversations/{conversation_id}/messages")
    suspend fun sendMessage(
        @Path("conversation_id") conversationId: String,
        @Body data: Message
    ): Message

    //Returns the profile.
    @GET("profile")
    suspend fun getProfile(): Profile

    //Returns a user, with the users the API includes with it.
    @GET("users/{user_id}")
    suspend fun getUser(@Path("user_id") userId: String): User

    //Returns the support contact as a user; the data is null when there is none.
    @GET("support_contact")
    suspend fun getSupportContact(): Document

    /**
     * Parameters go into the query string as given; an empty map sends none.
     */
    @GET("contacts")
    suspend fun getContacts(
        @QueryMap parameters: Map<String, String>
    ): Document

    //Creates new contacts in one batch
    @POST("contacts/batch-create")
    suspend fun createContactsBatch(
        @Body data: List<Contact>
    ): Document

    //Returns a list of conversations.
    @GET("conversations")
    suspend fun getConversations(
        @QueryMap parameters: Map<String, String>
    ): Document

    //Creates new conversation
    @POST("conversations")
    suspend fun createConversation(
        @Body data: Conversation
    ): Conversation

    //Returns a list of messages from a specific conversation.
    @GET("conversations/{conversation_id}/messages")
    suspend fun getConversationMessages(
        @Path("conversation_id") conversationId: String,
        @QueryMap parameters: Map<String, String>
    ): Document

}
