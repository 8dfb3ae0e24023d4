// Stand-ins for Google Mobile Ads SDK classes (under the names the code uses) that an
// app.ads.Visitor visits; the visitors name the types only.
package ads_mobile_sdk

class eq2

class ih1

class j71

class r43
