// Per-pixel lighting, fragment stage: texture times colour, lit by ambient plus diffuse from the viewer.
precision mediump float;

uniform sampler2D u_Texture;
uniform float u_Ambient;
uniform float u_Diffuse;

varying vec4 v_Color;
varying vec3 v_Normal;
varying vec2 v_TexCoordinate;

void main() {
    vec3 toLight = vec3(0.0, 0.0, 1.0);
    float diffuse = max(dot(normalize(v_Normal), toLight), 0.0);
    float light = u_Ambient + u_Diffuse * diffuse;
    vec4 texel = texture2D(u_Texture, v_TexCoordinate);
    gl_FragColor = vec4(v_Color.rgb * texel.rgb * light, v_Color.a * texel.a);
}
