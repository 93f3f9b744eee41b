// Stand-in for Coil's image request (Coil is served only as an AAR whose classes this project renamed):
// the type that ErrorResult carries.
package coil.request

class ImageRequest
