/*
 * Implements TidyRestClient on one RestTemplate: each method appends a fixed path to the API root
 * read from an Android string resource, fills any {placeholder} from a map keyed by placeholder
 * name, sends the request and returns the reply body as a String. The constructor wires the
 * converters and the single interceptor that every request passes through. Each method catches the
 * template's NestedRuntimeException; with an error handler set it hands the exception over and
 * returns null, otherwise it rethrows, which is why TidyApiClientImpl checks blocking results for
 * null.
 */
package com.dradatix.tidy.rest;

import android.content.Context;

import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.CommentRequest;
import com.dradatix.tidy.domain.models.tidyapi.IncludeLocationRequest;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class TidyRestClient_
    implements TidyRestClient
{

    /**
     * Shared by every method and exposed through getRestTemplate, so changes made there apply to
     * all requests.
     */
    private RestTemplate restTemplate;
    /**
     * Paths all begin with "/" and are joined by plain concatenation, so a root ending in a slash
     * would produce a double slash.
     */
    private String rootUrl;
    /**
     * Null by default, in which case request failures propagate to the caller.
     */
    private RestErrorHandler restErrorHandler;

    /**
     * The Context is needed both for the root URL resource and to obtain the interceptor.
     */
    public TidyRestClient_(Context context) {
        rootUrl = context.getString(com.dradatix.tidy.R.string.config_tidy_api_url);
        restTemplate = new RestTemplate();
        // Every method asks for String.class, so this converter is what turns reply bodies into
        // the returned text.
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        // Request bodies (location, auth, action, comment and service requests) go out as JSON.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(TidyGson.instance()));
        // A fresh mutable list replaces any existing interceptors, leaving exactly one: the
        // interceptor added next.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(TidyRestInterceptor_.getInstance_(context));
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Setting null restores rethrowing; a non-null handler turns every caught failure into a null
     * return.
     */
    public void setRestErrorHandler(RestErrorHandler arg0) {
        restErrorHandler = arg0;
    }

    /**
     * GET /cards with no body; the empty varargs array is passed because the path has no
     * placeholders.
     */
    public ResponseEntity<String> getAllPromotionCards() {
        Object result__ = null;
        // RestTemplate's default error handling raises RestClientExceptions for 4xx and 5xx
        // replies, so HTTP errors land in this catch as well as I/O failures.
        try {
            result__ = restTemplate.exchange(rootUrl.concat("/cards"), HttpMethod.GET, null, String.class, new Object[] {
            });
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                // The handler path leaves result__ null, so the method returns null instead of a
                // response.
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                // Rethrows the original exception unchanged when no handler is installed.
                throw e;
            }
        }
        // Unchecked cast; exchange with String.class yields a ResponseEntity<String> whenever it
        // returns.
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * GET /sessions/me; TidyApiClientImpl.getSessionUser parses this body into a User.
     */
    public ResponseEntity<String> getSession() {
        Object result__ = null;
        try {
            result__ = restTemplate.exchange(rootUrl.concat("/sessions/me"), HttpMethod.GET, null, String.class, new Object[] {
            });
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * GET /merchant; parsed into a Merchant by TidyApiClientImpl.getMerchantDetails.
     */
    public ResponseEntity<String> getMerchant() {
        Object result__ = null;
        try {
            result__ = restTemplate.exchange(rootUrl.concat("/merchant"), HttpMethod.GET, null, String.class, new Object[] {
            });
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * GET /customers/{customerId}; with customerId "42" the request goes to rootUrl +
     * "/customers/42".
     */
    public ResponseEntity<String> getCustomer(String customerId) {
        Object result__ = null;
        try {
            HashMap<String, Object> urlVariables_ = new HashMap<String, Object>();
            // The map key must equal the placeholder name; template expansion looks variables up
            // by name, not position.
            urlVariables_.put("customerId", customerId);
            result__ = restTemplate.exchange(rootUrl.concat("/customers/{customerId}"), HttpMethod.GET, null, String.class, urlVariables_);
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * GET /inventory with no placeholders or body.
     */
    public ResponseEntity<String> getInventory() {
        Object result__ = null;
        try {
            result__ = restTemplate.exchange(rootUrl.concat("/inventory"), HttpMethod.GET, null, String.class, new Object[] {
            });
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * Despite the name, this fetches GET /feed.
     */
    public ResponseEntity<String> getAllNotifications() {
        Object result__ = null;
        try {
            result__ = restTemplate.exchange(rootUrl.concat("/feed"), HttpMethod.GET, null, String.class, new Object[] {
            });
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * GET /customers/me: the variant without an id, so no variable map is built.
     */
    public ResponseEntity<String> getCustomer() {
        Object result__ = null;
        try {
            result__ = restTemplate.exchange(rootUrl.concat("/customers/me"), HttpMethod.GET, null, String.class, new Object[] {
            });
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * POST /promotions/{promotionId}/start with the location body; keyed by promotion id, whereas
     * finish and abandon use the customer promotion id.
     */
    public ResponseEntity<String> startPromotion(IncludeLocationRequest startRequest, String promotionId) {
        Object result__ = null;
        try {
            // Wrapping the request in an HttpEntity without headers leaves the content type to the
            // converter chosen for the body.
            HttpEntity<IncludeLocationRequest> ent = new HttpEntity<IncludeLocationRequest>(startRequest);
            HashMap<String, Object> urlVariables_ = new HashMap<String, Object>();
            urlVariables_.put("promotionId", promotionId);
            result__ = restTemplate.exchange(rootUrl.concat("/promotions/{promotionId}/start"), HttpMethod.POST, ent, String.class, urlVariables_);
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * POST /inventory/{inventoryItemId}/claim; the itemId parameter is stored under the key
     * inventoryItemId to match the placeholder.
     */
    public ResponseEntity<String> claimInventoryItem(IncludeLocationRequest request, String itemId) {
        Object result__ = null;
        try {
            HttpEntity<IncludeLocationRequest> ent = new HttpEntity<IncludeLocationRequest>(request);
            HashMap<String, Object> urlVariables_ = new HashMap<String, Object>();
            urlVariables_.put("inventoryItemId", itemId);
            result__ = restTemplate.exchange(rootUrl.concat("/inventory/{inventoryItemId}/claim"), HttpMethod.POST, ent, String.class, urlVariables_);
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * POST /comment with the CommentRequest body; no path variables.
     */
    public ResponseEntity<String> sendFeedback(CommentRequest request) {
        Object result__ = null;
        try {
            HttpEntity<CommentRequest> ent = new HttpEntity<CommentRequest>(request);
            result__ = restTemplate.exchange(rootUrl.concat("/comment"), HttpMethod.POST, ent, String.class, new Object[] {
            });
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * POST /customerpromotions/{customerPromoId}/action carrying the ActionRequest body.
     */
    public ResponseEntity<String> performAction(String customerPromoId, ActionRequest actionRequest) {
        Object result__ = null;
        try {
            HttpEntity<ActionRequest> ent = new HttpEntity<ActionRequest>(actionRequest);
            HashMap<String, Object> urlVariables_ = new HashMap<String, Object>();
            urlVariables_.put("customerPromoId", customerPromoId);
            result__ = restTemplate.exchange(rootUrl.concat("/customerpromotions/{customerPromoId}/action"), HttpMethod.POST, ent, String.class, urlVariables_);
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * POST /customers/{customerId}/connections; the matching removal is removeService, which uses
     * DELETE on a sub-path.
     */
    public ResponseEntity<String> addService(AddServiceRequest addServiceRequest, String customerId) {
        Object result__ = null;
        try {
            HttpEntity<AddServiceRequest> ent = new HttpEntity<AddServiceRequest>(addServiceRequest);
            HashMap<String, Object> urlVariables_ = new HashMap<String, Object>();
            urlVariables_.put("customerId", customerId);
            result__ = restTemplate.exchange(rootUrl.concat("/customers/{customerId}/connections"), HttpMethod.POST, ent, String.class, urlVariables_);
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * POST /customerpromotions/{customerPromoId}/finish; the body carries the location as in
     * startPromotion.
     */
    public ResponseEntity<String> finishPromotion(IncludeLocationRequest request, String customerPromoId) {
        Object result__ = null;
        try {
            HttpEntity<IncludeLocationRequest> ent = new HttpEntity<IncludeLocationRequest>(request);
            HashMap<String, Object> urlVariables_ = new HashMap<String, Object>();
            urlVariables_.put("customerPromoId", customerPromoId);
            result__ = restTemplate.exchange(rootUrl.concat("/customerpromotions/{customerPromoId}/finish"), HttpMethod.POST, ent, String.class, urlVariables_);
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * POST /login with the AuthRequest body; the reply text is returned unparsed.
     */
    public ResponseEntity<String> login(AuthRequest loginRequest) {
        Object result__ = null;
        try {
            HttpEntity<AuthRequest> ent = new HttpEntity<AuthRequest>(loginRequest);
            result__ = restTemplate.exchange(rootUrl.concat("/login"), HttpMethod.POST, ent, String.class, new Object[] {
            });
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * POST /customerpromotions/{customerPromoId}/abandon, same shape as finishPromotion.
     */
    public ResponseEntity<String> abandonPromotion(IncludeLocationRequest request, String customerPromoId) {
        Object result__ = null;
        try {
            HttpEntity<IncludeLocationRequest> ent = new HttpEntity<IncludeLocationRequest>(request);
            HashMap<String, Object> urlVariables_ = new HashMap<String, Object>();
            urlVariables_.put("customerPromoId", customerPromoId);
            result__ = restTemplate.exchange(rootUrl.concat("/customerpromotions/{customerPromoId}/abandon"), HttpMethod.POST, ent, String.class, urlVariables_);
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

    /**
     * DELETE with no body and two placeholders; customerId "7" and service "s1" give
     * /customers/7/connections/s1. The order the map entries are inserted in does not matter.
     */
    public ResponseEntity<String> removeService(String customerId, String service) {
        Object result__ = null;
        try {
            HashMap<String, Object> urlVariables_ = new HashMap<String, Object>();
            urlVariables_.put("service", service);
            urlVariables_.put("customerId", customerId);
            result__ = restTemplate.exchange(rootUrl.concat("/customers/{customerId}/connections/{service}"), HttpMethod.DELETE, null, String.class, urlVariables_);
        } catch (NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return ((ResponseEntity<String> ) result__);
    }

}
