// Stand-in for Play services' FIDO API client (play-services-fido, AAR, not served), named as the tree's app/task
// copy names it: only passed to the task callbacks.
package app.task;

public class FidoClient {
}
